package com.pritalia.j2db.util;

/**
 * A failure of the client or its application server.
 */
public class PritaliaException extends Exception
{
	public PritaliaException(String message)
	{
		super(message);
	}
}
