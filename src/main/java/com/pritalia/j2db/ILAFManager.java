package com.pritalia.j2db;

/**
 * Installs the look and feel of a client.
 */
public interface ILAFManager
{
	void installLookAndFeel() throws Exception;
}
