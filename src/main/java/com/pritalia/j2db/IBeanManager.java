package com.pritalia.j2db;

/**
 * The beans that a client's forms use.
 */
public interface IBeanManager
{
}
