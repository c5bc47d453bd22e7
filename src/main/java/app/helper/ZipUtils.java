/*
 * Extracts a zip archive into a directory, and writes files or directory trees into a
 * caller-supplied ZipOutputStream. Extraction routes every entry name through resolveEntry, which
 * rejects paths that land outside the destination. Compression recurses through directories and
 * names entries by their path relative to the source root.
 */
package app.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.seldetia.app.component.log.Logger;

/**
 * 压缩或解压缩zip
 *
 */
public class ZipUtils {

  public static void unzipFile(String zipPath, String destPath) throws Exception {
    ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath));
    try {
    ZipEntry zipEntry;
    String szName;
    while ((zipEntry = inZip.getNextEntry()) != null) {
      szName = zipEntry.getName();
      if (zipEntry.isDirectory()) {
        //获取部件的文件夹名
        szName = szName.substring(0, szName.length() - 1);
        File folder = resolveEntry(destPath, szName);
        folder.mkdirs();
      } else {
        Logger.d("zipError", destPath + File.separator + szName);
        File file = resolveEntry(destPath, szName);
        if (!file.exists()) {
          Logger.d("zipError", "Create the file:" + destPath + File.separator + szName);
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
        // 获取文件的输出流
        FileOutputStream out = new FileOutputStream(file);
        try {
        int len;
        byte[] buffer = new byte[1024];
        // 读取（字节）字节到缓冲区
        while ((len = inZip.read(buffer)) != -1) {
          // 从缓冲区（0）位置写入（字节）字节
          out.write(buffer, 0, len);
          out.flush();
        }
        } finally {
          out.close();
        }
      }
    }
    } finally {
      inZip.close();
    }
  }

  private static File resolveEntry(String destPath, String name) throws IOException {
    String basePath = new File(destPath + File.separator).getCanonicalPath();
    File file = new File(destPath + File.separator + name);
    String filePath = file.getCanonicalPath();
    // The separator suffix keeps a sibling such as "/data/out2" from passing as inside
    // "/data/out". Canonical paths resolve ".." segments before the check.
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
      throw new IOException("Entry is outside of the target dir: " + name);
    }
    return file;
  }

  public static void zipFileOrDir(String srcRootDir, String file, ZipOutputStream zos) throws Exception {
    if (zos == null)
      return;
    // srcRootDir and file are joined without a separator, so srcRootDir must end with one; file
    // becomes the entry name.
    File fork = new File(srcRootDir + file);
    if (fork.isFile()) {
      ZipEntry zipEntry = new ZipEntry(file);
      FileInputStream fis = new FileInputStream(fork);
      try {
        zos.putNextEntry(zipEntry);
        int len;
        byte[] buffer = new byte[4096];
        while ((len = fis.read(buffer)) != -1) {
          zos.write(buffer, 0, len);
        }
        zos.closeEntry();
      } finally {
        fis.close();
      }
    } else {
      String fileList[] = fork.list();
      if (fileList.length <= 0) {
        // An empty directory still gets an entry, with a trailing separator, so it survives
        // extraction.
        ZipEntry zipEntry = new ZipEntry(file + File.separator);
        zos.putNextEntry(zipEntry);
        zos.closeEntry();
      }
      for (int i = 0; i < fileList.length; i++) {
        zipFileOrDir(srcRootDir, file + File.separator + fileList[i], zos);
      }
    }
  }
}
