package app.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
  /**
   * 计算字符串的MD5值。
   *
   * @param str 字符串对象
   * @return MD5小写字符串
   */
  public static String md5String(String str) {
    // Returns null only if UTF-8 is unavailable.
    try {
      return md5Bytes(str.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 计算byte数组md5值。
   */
  public static String md5Bytes(byte[] buf) {
    // Always yields 32 lowercase hex digits, because each byte is padded to two digits. For
    // example, 0x0a becomes "0a".
    MessageDigest digest;
    try {
      digest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    }

    byte[] md5Bytes = digest.digest(buf);
    StringBuilder sb = new StringBuilder(md5Bytes.length * 2);

    for (byte b : md5Bytes) {
      int i = (b & 0xFF);
      if (i < 0x10) {//如果是16进制中的0至F，则补上一个0
        sb.append("0");
      }
      sb.append(Integer.toHexString(i));
    }

    return sb.toString();
  }

  /**
   * Returns null for a null Uri or on any read or digest failure.
   */
  public static String md5OfUri(Context context, final Uri fileUri) {
    if (fileUri == null) {
      return null;
    }

    final int bufferSize = 1024;
    byte[] buffer = new byte[bufferSize];
    int readCount;
    InputStream in = null;

    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      in = context.getContentResolver().openInputStream(fileUri);

      while ((readCount = in.read(buffer)) != -1) {
        digest.update(buffer, 0, readCount);
      }

      // BigInteger with signum 1 treats the digest as unsigned. toString(16) drops leading zeros;
      // kept as is, because this value is sent to the server for the upload lookup and record.
      BigInteger bi = new BigInteger(1, digest.digest());
      return bi.toString(16);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // 关闭文件输入流
      if (in != null) {
        try {
          in.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }
    }
    return null;
  }

  /**
   * 计算文件MD5值。
   *
   * @param file 文件对象
   * @return MD5小写字符串
   */
  public static String md5OfFile(File file) {
    // 缓冲区大小
    final int bufferSize = 1024;
    byte[] buffer = new byte[bufferSize];
    MessageDigest digest;
    int readCount;

    // Directories and missing paths give null instead of throwing.
    if (!file.isFile()) {
      return null;
    }
    try {
      digest = MessageDigest.getInstance("MD5");
      FileInputStream in = new FileInputStream(file);
      while ((readCount = in.read(buffer, 0, bufferSize)) != -1) {
        digest.update(buffer, 0, readCount);
      }
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    // Unlike md5OfUri, leading zeros are kept, so a digest starting 0x0f still gives 32 digits.
    BigInteger bi = new BigInteger(1, digest.digest());
    return String.format("%032x", bi);
  }
}
