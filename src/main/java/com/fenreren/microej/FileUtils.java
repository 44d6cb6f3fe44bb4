package com.fenreren.microej;

/**
 * File name helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * @return the last segment of the path, without its extension: "/a/b/Foo.ejf" gives "Foo".
	 */
	public static String filenameWithoutExtension(String path) {
		String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
		return removeExtension(name);
	}

	/**
	 * @return the name without its last extension: "ab41.png" gives "ab41". A name without a dot is
	 *         returned as it is.
	 */
	public static String removeExtension(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}
}
