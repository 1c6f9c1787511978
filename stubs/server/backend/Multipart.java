/*
 * Stand-in of pdairport's backend for tests (not the real server).
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StandInServer -Dexec.args=8080
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A parsed multipart/form-data body. */
public final class Multipart {

    public static final class Part {
        public String name;
        /** Set for file parts (Content-Disposition filename=...), null for text parts. */
        public String filename;
        public String contentType;
        public byte[] data;

        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    public final List<Part> parts = new ArrayList<>();

    /** The first file part, preferring the given part names (the app sends "file" or "media"). */
    public Part file(String... names) {
        for (String n : names)
            for (Part p : parts) if (p.filename != null && n.equals(p.name)) return p;
        for (Part p : parts) if (p.filename != null) return p;
        return null;
    }

    /** The first text part (no filename) of that name, or null. */
    public String text(String name) {
        for (Part p : parts) if (p.filename == null && name.equals(p.name)) return p.text();
        return null;
    }

    static Multipart parse(String contentType, byte[] body) throws IOException {
        String boundary = null;
        if (contentType != null) {
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase().startsWith("boundary=")) boundary = unquote(piece.substring(9));
            }
        }
        if (boundary == null) throw new IOException("not a multipart body");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // put a CRLF in front so the first delimiter looks like the others
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Multipart m = new Multipart();
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            Part p = new Part();
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attribute(line, "name");
                    p.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            p.data = Arrays.copyOfRange(data, headEnd + 4, next);
            m.parts.add(p);
            at = next;
        }
        return m;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return unquote(piece.substring(key.length() + 1));
        }
        return null;
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
