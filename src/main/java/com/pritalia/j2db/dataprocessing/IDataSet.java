package com.pritalia.j2db.dataprocessing;

/**
 * Rows of data.
 */
public interface IDataSet
{
}
