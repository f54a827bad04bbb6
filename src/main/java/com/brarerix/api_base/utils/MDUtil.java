/*
 * Hashes strings or byte arrays with SHA-256 or MD5 and returns the digest as lowercase hex. One
 * MessageDigest per algorithm name is created lazily and kept in a shared map. Callers lock that
 * instance around update and digest, because an instance keeps state between calls.
 */
package com.brarerix.api_base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 摘要算法的工具类
 * 
 */
 
public class MDUtil {

	// 缓存MessageDigest实例
	private static final Map<String, MessageDigest> cache = new HashMap<String, MessageDigest>();

	// 根据算法名字获得摘要对象, 并将其缓存
	private static synchronized MessageDigest getMessageDigest(String algorithm)
			throws NoSuchAlgorithmException {
		// The method is synchronized, which guards the plain HashMap, so two threads asking for
		// the same algorithm at once still end up sharing one cached instance.
		if (!cache.containsKey(algorithm)) {
			cache.put(algorithm, MessageDigest.getInstance(algorithm));
		}
		return cache.get(algorithm);
	}
	
	
	// SHA-256摘要
	public static String SHA256(String info){
		return SHA256(info.getBytes());
	}

	public static String SHA256(byte[] infos) {
		String sha256 = "";
		try {
			// 使用缓存的实例
			MessageDigest messageDigest = getMessageDigest("SHA-256");
			byte[] md5Bytes;
			// digest() finishes the hash and resets the instance, so holding the lock across both
			// calls keeps another thread's bytes out of this result.
			synchronized (messageDigest) {
				// 更新摘要对象
				messageDigest.update(infos);
				// 返回摘要结果
				md5Bytes = messageDigest.digest();
			}
			// 将byte[] 结果转化成16进制形式的字符串
			sha256 = bytesToHexString(md5Bytes);
			
		} catch (NoSuchAlgorithmException e) {
			// 算法不可用时退回到数组的哈希值
			sha256=String.valueOf(Arrays.hashCode(infos));
		}
		// Holds 64 hex characters on success, or the decimal Arrays.hashCode of the input when
		// SHA-256 is unavailable.
		return sha256;
	}

	// 将byte[] 转化成十六进制字符串
	private static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		String stmp;
		for (int n = 0; n < src.length; n++) {
			// Masking with 0xFF maps a negative byte into 0–255, e.g. -1 becomes 255 and prints
			// "ff"; a byte of 10 prints "a" and is padded to "0a".
			stmp = (Integer.toHexString(src[n] & 0XFF));
			// 将是一位的进行转化 必须是两位
			if (stmp.length() == 1) {
				stringBuilder.append('0');
			}
			stringBuilder.append(stmp);
		}
		return stringBuilder.toString();
	}

	// 直接将字符串转化成MD5
	public static String Md5(String MStr) {
	    // getBytes() uses the platform default charset, so the same text can hash differently
	    // where that default differs; the SHA256 string overload does the same.
	    return Md5(MStr.getBytes());
	}
	// 直接将字节数组转化成MD5
	public static String Md5(byte [] infos) {
		String sys_info;
		try {
			// 使用缓存的实例
			MessageDigest messageDigest = getMessageDigest("MD5");
			byte[] md5Bytes;
			synchronized (messageDigest) {
				// 更新摘要对象
				messageDigest.update(infos);
				// 返回摘要结果
				md5Bytes = messageDigest.digest();
			}
			// 将byte[] 结果转化成16进制形式的字符串
			sys_info = bytesToHexString(md5Bytes);
		} catch (NoSuchAlgorithmException e) {
			// 算法不可用时退回到数组的哈希值
			sys_info=String.valueOf(Arrays.hashCode(infos));
		}

		return sys_info;
	}
}
