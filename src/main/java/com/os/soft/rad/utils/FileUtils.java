/*
 * Static path helper; contactForPath joins parts with the platform separator and skips null or
 * empty parts.
 */
package com.os.soft.rad.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 用文件分隔符连接路径的各个部分
     */
    public static String contactForPath(String... parts) {
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.length() == 0) {
                continue;
            }
            // A separator goes in only when neither side has one: on Unix ("a/", "b", "c") gives
            // "a/b/c", while ("a/", "/b") gives "a//b".
            if (path.length() > 0 && path.charAt(path.length() - 1) != File.separatorChar
                    && !part.startsWith(File.separator)) {
                path.append(File.separatorChar);
            }
            path.append(part);
        }
        return path.toString();
    }
}
