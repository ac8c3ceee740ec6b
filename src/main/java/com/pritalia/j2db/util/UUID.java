/*
 * Wraps a random java.util.UUID fixed at construction; toString gives its text form.
 */
package com.pritalia.j2db.util;

/**
 * A new random identity.
 */
public class UUID
{
	private final java.util.UUID uuid = java.util.UUID.randomUUID();

	@Override
	public String toString()
	{
		return uuid.toString();
	}
}
