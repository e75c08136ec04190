package com.lorrofen.flow.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lorrofen.flow.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.io.IOException;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Encrypts texts for the server with the public key of the app's certificate (raw/public_key),
 * and digests files.
 */
public class CryptoUtils {

    /** The text RSA-encrypted with the certificate's public key, as one-line Base64. */
    public static String encryptWithPublicKey(Context context, String text) {
        InputStream input = context.getResources().openRawResource(R.raw.public_key);
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, CertificateFactory.getInstance("X.509").generateCertificate(input).getPublicKey());
            byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        } finally {
            MiscUtils.closeQuietly(input);
        }
    }

    /**
     * The file's digest in hex (MD5 when no algorithm is named), upper case when asked, or null when
     * the file cannot be read.
     */
    public static String getFileDigest(String algorithm, File file, boolean upperCase) {
        FileInputStream input = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(TextUtils.isEmpty(algorithm) ? "MD5" : algorithm);
            input = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return upperCase ? builder.toString().toUpperCase(Locale.US) : builder.toString();
        } catch (IOException | GeneralSecurityException e) {
            return null;
        } finally {
            MiscUtils.closeQuietly(input);
        }
    }
}
