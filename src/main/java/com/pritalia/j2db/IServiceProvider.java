package com.pritalia.j2db;

/**
 * The client as its parts see it.
 */
public interface IServiceProvider
{
	void reportError(String message, Throwable detail);
}
