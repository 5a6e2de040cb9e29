package com.ql.shor.qlive_util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files and folders into one archive, leaving out every file whose path matches one of the
 * given patterns (a plain word matches wherever it occurs in the path).
 */
public class ZipUtils {

    /**
     * Folders are added with their contents, under their own name. Returns false when there is
     * nothing to zip; an I/O failure is thrown and a half-written archive is deleted.
     */
    public static boolean zipFilesWithReg(List<String> srcPaths, String zipPath, List<String> excludeRegs) throws IOException {
        if (srcPaths == null || srcPaths.isEmpty() || zipPath == null) {
            return false;
        }
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean ok = false;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (String src : srcPaths) {
                if (src == null) {
                    continue;
                }
                File file = new File(src);
                if (file.exists()) {
                    add(file, "", excludeRegs, zos);
                }
            }
            ok = true;
        } finally {
            if (!ok) {
                zipFile.delete();
            }
        }
        return true;
    }

    private static void add(File file, String dir, List<String> excludeRegs, ZipOutputStream zos) throws IOException {
        String name = dir + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            if (children != null) {
                for (File child : children) {
                    add(child, name + "/", excludeRegs, zos);
                }
            }
            return;
        }
        if (isExcluded(file.getPath(), excludeRegs)) {
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                zos.write(buf, 0, n);
            }
        }
        zos.closeEntry();
    }

    private static boolean isExcluded(String path, List<String> excludeRegs) {
        if (excludeRegs == null) {
            return false;
        }
        for (String reg : excludeRegs) {
            if (reg != null && !reg.isEmpty() && Pattern.compile(reg).matcher(path).find()) {
                return true;
            }
        }
        return false;
    }
}
