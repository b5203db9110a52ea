// Stand-in for Sina's DNS cache library (not served by any registry): a small working replacement that
// resolves the domains it is given with the JDK's resolver, off the calling thread, and caches the addresses.
package com.sina.util.dnscache;

import android.content.Context;

import java.net.InetAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DNSCache {
	private static DNSCache instance;
	private final Map<String, String[]> cache = new ConcurrentHashMap<String, String[]>();

	public static synchronized void Init(Context context) {
		if (instance == null) {
			instance = new DNSCache();
		}
	}

	public static synchronized DNSCache getInstance() {
		if (instance == null) {
			instance = new DNSCache();
		}
		return instance;
	}

	/** Resolves each domain (a host name or a URL) in the background and keeps its addresses. */
	public void preLoadDomains(final String[] domains) {
		Thread thread = new Thread(() -> {
			for (String domain : domains) {
				resolve(domain);
			}
		}, "dnscache");
		thread.setDaemon(true);
		thread.start();
	}

	void resolve(String domain) {
		if (domain == null) {
			return;
		}
		String host = domain.contains("://") ? URI.create(domain).getHost() : domain;
		try {
			InetAddress[] addresses = InetAddress.getAllByName(host);
			String[] ips = new String[addresses.length];
			for (int i = 0; i < addresses.length; i++) {
				ips[i] = addresses[i].getHostAddress();
			}
			cache.put(host, ips);
		} catch (Exception e) {
			cache.remove(host);
		}
	}
}
