package com.valrorel.baseutil;

/**
 * Implement this to load the ijk native libraries. The implementation is
 * responsible for loading all the dependency libraries too.
 */
public interface IjkLibLoader {
	/**
	 * Load the library identified by libName along with any dependency libraries.
	 * @param libName The name of the library to load.
	 * @throws UnsatisfiedLinkError If a library was not found.
	 * @throws SecurityException If access to a library was forbidden.
	 */
	public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
