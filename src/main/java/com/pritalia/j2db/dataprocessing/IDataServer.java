package com.pritalia.j2db.dataprocessing;

/**
 * The server that gives clients their data.
 */
public interface IDataServer
{
}
