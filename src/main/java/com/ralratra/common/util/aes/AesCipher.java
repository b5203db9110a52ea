package com.ralratra.common.util.aes;

import com.ralratra.client.RalraTraApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 发送前对帐号、密码、手机号等做 AES 加密（AES/ECB/PKCS5Padding，结果 Base64）。
 * 密钥是配置项：assets/server.properties 中的 aes.key（16 个字符）。
 */
public class AesCipher {

	private static final String SETTINGS = "server.properties";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	private static SecretKeySpec key;

	public static String encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String encrypted) {
		if (encrypted == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static synchronized SecretKeySpec key() {
		if (key == null) {
			Properties settings = new Properties();
			try {
				InputStream in = RalraTraApplication.getInstance().getAssets().open(SETTINGS);
				try {
					settings.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + SETTINGS, e);
			}
			key = new SecretKeySpec(settings.getProperty("aes.key").trim().getBytes(StandardCharsets.UTF_8), "AES");
		}
		return key;
	}
}
