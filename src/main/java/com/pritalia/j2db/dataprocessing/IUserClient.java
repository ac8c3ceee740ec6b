package com.pritalia.j2db.dataprocessing;

/**
 * A client that the application server holds.
 */
public interface IUserClient
{
}
