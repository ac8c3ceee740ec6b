package com.pritalia.j2db.persistence;

/**
 * A database server as the repository names it.
 */
public interface IServer
{
	String getName();
}
