/* Stand-in for Luban (not served by any registry here): only the members pdairport calls. */
package top.zibin.luban;

/** Says whether the picture at a path should be compressed at all. */
public interface CompressionPredicate {
    boolean apply(String path);
}
