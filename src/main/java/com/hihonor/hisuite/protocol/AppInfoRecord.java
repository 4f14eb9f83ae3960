package com.hihonor.hisuite.protocol;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c;
import a.b.a.a.d;
import a.b.a.a.f;
import a.b.a.a.h;
import java.util.Arrays;

/**
 * Message of a revision int, string fields, two booleans and a byte array (field 13); fields left
 * at their defaults are not written.
 */
public final class AppInfoRecord extends f {
  private static volatile AppInfoRecord[] cachedInstances;
  public int revision = 41;
  public String title = "";
  public String subtitle = "";
  public String author = "";
  public String publisher = "";
  public String description = "";
  public String url = "";

  public String iconUrl = "";

  public String category = "";
  public boolean hidden = false;

  public boolean locked = false;
  public String note = "";
  public byte[] data;

  public AppInfoRecord() {
    a_3 = -1;
    data = h.d;
  }

  // Lazily creates the shared empty array under the library's init lock.
  public static AppInfoRecord[] getDefaultInstances() {
    // The volatile field with a double check lets threads read it without locking once it is set.
    if (cachedInstances == null) {
      synchronized (d.b) {
        if (cachedInstances == null) {
          cachedInstances = new AppInfoRecord[0];
        }
      }
    }
    return cachedInstances;
  }

  @Override
  public f a(a_2 input) {
    while (true) {
      int tag = input.i();
      switch (tag) {
        case 0:
          return this;
        case 8:
          revision = input.g();
          break;
        case 18:
          title = input.h();
          break;
        case 26:
          subtitle = input.h();
          break;
        case 34:
          author = input.h();
          break;
        case 42:
          publisher = input.h();
          break;
        case 50:
          description = input.h();
          break;
        case 58:
          url = input.h();
          break;
        case 66:
          iconUrl = input.h();
          break;
        case 74:
          category = input.h();
          break;
        case 80:
          hidden = input.c();
          break;
        case 88:
          locked = input.c();
          break;
        case 98:
          note = input.h();
          break;
        // Field 13 replaces data wholesale on each occurrence; it is not appended.
        case 106:
          data = input.d();
          break;
        default:
          if (!h.b(input, tag)) {
            return this;
          }
          break;
      }
    }
  }


  @Override
  protected int a() {
    int size = 0;
    if (revision != 41) {
      size += c.c(1, revision);
    }
    // A null string field makes these equals calls throw in both a() and a(c).
    if (!title.equals("")) {
      size += c.b(2, title);
    }
    if (!subtitle.equals("")) {
      size += c.b(3, subtitle);
    }
    if (!author.equals("")) {
      size += c.b(4, author);
    }
    if (!publisher.equals("")) {
      size += c.b(5, publisher);
    }
    if (!description.equals("")) {
      size += c.b(6, description);
    }
    if (!url.equals("")) {
      size += c.b(7, url);
    }
    if (!iconUrl.equals("")) {
      size += c.b(8, iconUrl);
    }
    if (!category.equals("")) {
      size += c.b(9, category);
    }
    if (hidden) {
      size += c.b(10, hidden);
    }
    if (locked) {
      size += c.b(11, locked);
    }
    if (!note.equals("")) {
      size += c.b(12, note);
    }
    // Arrays.equals compares content, so any empty array counts as the default and is omitted.
    if (!Arrays.equals(data, h.d)) {
      size += c.b(13, data);
    }
    return size;
  }

  @Override
  public void a(c output) throws b_2 {
    if (revision != 41) {
      output.a(1, revision);
    }
    if (!title.equals("")) {
      output.a(2, title);
    }
    if (!subtitle.equals("")) {
      output.a(3, subtitle);
    }
    if (!author.equals("")) {
      output.a(4, author);
    }
    if (!publisher.equals("")) {
      output.a(5, publisher);
    }
    if (!description.equals("")) {
      output.a(6, description);
    }
    if (!url.equals("")) {
      output.a(7, url);
    }
    if (!iconUrl.equals("")) {
      output.a(8, iconUrl);
    }
    if (!category.equals("")) {
      output.a(9, category);
    }
    if (hidden) {
      output.a(10, hidden);
    }
    if (locked) {
      output.a(11, locked);
    }
    if (!note.equals("")) {
      output.a(12, note);
    }
    if (!Arrays.equals(data, h.d)) {
      output.a(13, data);
    }
  }
}
