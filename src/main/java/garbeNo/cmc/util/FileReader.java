package garbeNo.cmc.util;

import java.io.IOException;

public class FileReader {
  /** Reads all of the file and stores the contents in a string. */
  public static String read(String filename) throws IOException {
    java.io.FileReader reader = new java.io.FileReader(filename);    
    // Reads in 4096-char chunks until end of stream, using the platform default charset.
    char[] c = new char[0x1000];
    StringBuffer contents = new StringBuffer();
    
    try (reader) {
      while (true) {
        int characters = reader.read(c, 0, c.length);
        if (characters==-1) break;
        contents.append(c, 0, characters);
      }
    }
    
    return contents.toString();
  }
}
