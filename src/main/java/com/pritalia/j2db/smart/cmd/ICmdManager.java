package com.pritalia.j2db.smart.cmd;

/**
 * Runs the commands of a client.
 */
public interface ICmdManager
{
}
