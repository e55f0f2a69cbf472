/*
 * Holds one demo's name, description and source URL as read from the demos list, and fetches the
 * demo's text on demand.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Describes a demo
 * 
 */
public class Demo {
	String name;

	String description;

	URL url;

	public Demo(String name, String description, URL url) {
		this.name = name;
		this.description = description;
		this.url = url;
	}

	public String getDescription() {
		return description;
	}
	
	public String getName() {
		return name;
	}

	public URL getURL() {
		return url;
	}
	
	/**
	 * Reads the whole resource at the URL into a string, 512 characters at a time, decoding with
	 * the platform default charset; closing the reader in finally also closes the URL stream, even
	 * when a read fails.
	 */
	public String getDemoContent() throws IOException {
		Reader reader = new InputStreamReader(url.openStream());
		BufferedReader bReader = new BufferedReader(reader);
		StringBuffer sb = new StringBuffer();
		char []buffer = new char[512];
		try {
			int leidos = bReader.read(buffer);
			while (leidos != -1) {
				sb.append(buffer, 0, leidos);
				leidos = bReader.read(buffer);
			}
		} finally {
			reader.close();
		}
		return sb.toString();
	}

}
