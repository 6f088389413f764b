package crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config line's encryption: AES/CBC/PKCS5Padding over Base64 text. Key and iv are the UTF-8
 * bytes of the given strings, zero-padded (or cut) to 16 bytes.
 */
public final class CryptoUtils {

    /** The plain text of {@code data}, or null when it is not text encrypted with this key and iv. */
    public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(plain, "UTF-8");
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    static Cipher cipher(int mode, String key, String iv) throws UnsupportedEncodingException, GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(block(key), "AES"), new IvParameterSpec(block(iv)));
        return cipher;
    }

    static byte[] block(String text) throws UnsupportedEncodingException {
        return Arrays.copyOf(text.getBytes("UTF-8"), 16);
    }
}
