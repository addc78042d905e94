package garbeNo.cmc.util;

import java.io.IOException;

public class FileWriter {
  /** Writes a string to a file. */
  public static void write(String file, String string) throws IOException {
    // Replaces any existing file and writes with the platform default charset.
    try (java.io.FileWriter writer = new java.io.FileWriter(file)) {
      writer.write(string, 0, string.length());
    }
  }
}
