package app.stream.util;

// Type of the unused second parameter of OutputStreamChannel's constructor.
class Marker {
}
