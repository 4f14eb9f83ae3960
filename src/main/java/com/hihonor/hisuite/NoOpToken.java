/*
 * Empty marker type with no fields or methods; instances carry no state.
 */
package com.hihonor.hisuite;

class NoOpToken {
}
