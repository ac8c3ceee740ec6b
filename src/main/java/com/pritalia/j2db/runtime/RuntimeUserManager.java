/*
 * Implements the user manager interface with fixed answers and no storage, so the runtime client
 * has no users, groups or security rules to consult.
 */
package com.pritalia.j2db.runtime;

import com.pritalia.j2db.dataprocessing.IDataSet;
import com.pritalia.j2db.server.shared.IUserManager;
import com.pritalia.j2db.util.PritaliaException;
import com.pritalia.j2db.util.UUID;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * No-op user manager for the runtime client.
 */
class RuntimeUserManager implements IUserManager
{
	final RuntimeUserManagerFactory factory;

	RuntimeUserManager(RuntimeUserManagerFactory factory)
	{
		this.factory = factory;
	}

	/**
	 * Security access setters discard their arguments. Nothing is recorded for later
	 * getSecurityAccess calls, which return null.
	 */
	public void setFormSecurityAccess(String name, String a, Integer b, UUID c, String d) throws PritaliaException, RemoteException
	{
	}

	public void setTableSecurityAccess(String name, String a, Integer b, String c, String d, String e) throws PritaliaException, RemoteException
	{
	}

	public void dispose() throws RemoteException
	{
	}

	/**
	 * Returns null whatever the credentials are. The UID variant below returns false for any
	 * input.
	 */
	public String checkPasswordForUserName(String name, String a, String b) throws RemoteException, PritaliaException
	{
		return null;
	}

	public boolean checkPasswordForUserUID(String name, String a, String b) throws RemoteException, PritaliaException
	{
		return false;
	}

	/**
	 * Lookups of groups, users, UIDs, names, password hashes and security access return null.
	 * Callers get null, not an empty array, map or data set.
	 */
	public String[] getUserGroups(String name, String a) throws RemoteException, PritaliaException
	{
		return null;
	}

	public Map<Object, Integer> getSecurityAccess(String name, int[] a, int[] b, String[] c) throws RemoteException, PritaliaException
	{
		return null;
	}

	public String getUserUID(String name, String a) throws PritaliaException, RemoteException
	{
		return null;
	}

	/**
	 * Numeric lookups of group and user IDs return 0 regardless of the name or UID passed.
	 */
	public int getGroupId(String name, String a) throws PritaliaException, RemoteException
	{
		return 0;
	}

	public String getGroupNameById(String name, int a) throws PritaliaException, RemoteException
	{
		return null;
	}

	public IDataSet getUserGroups(String name, int a) throws PritaliaException, RemoteException
	{
		return null;
	}

	public IDataSet getGroups(String name) throws PritaliaException, RemoteException
	{
		return null;
	}

	public String getUserUID(String name, int a) throws PritaliaException, RemoteException
	{
		return null;
	}

	public String getUserName(String a, int b) throws PritaliaException, RemoteException
	{
		return null;
	}

	public String getUserName(String name, String a) throws PritaliaException, RemoteException
	{
		return null;
	}

	public String getUserPasswordHash(String name, String a) throws PritaliaException, RemoteException
	{
		return null;
	}

	public int getUserIdByUserName(String name, String a) throws PritaliaException, RemoteException
	{
		return 0;
	}

	public int getUserIdByUID(String name, String a) throws PritaliaException, RemoteException
	{
		return 0;
	}

	public IDataSet getUsers(String name) throws PritaliaException, RemoteException
	{
		return null;
	}

	public IDataSet getUsersByGroup(String name, String a) throws PritaliaException, RemoteException
	{
		return null;
	}

	/**
	 * Membership changes report false and keep nothing.
	 */
	public boolean addUserToGroup(String name, int a, int b) throws PritaliaException, RemoteException
	{
		return false;
	}

	/**
	 * Creation returns 0 without creating a group or user. The password, UID, delete, rename and
	 * membership methods below likewise report false and change nothing.
	 */
	public int createGroup(String name, String a) throws PritaliaException, RemoteException
	{
		return 0;
	}

	public int createUser(String name, String a, String b, String c, boolean d) throws PritaliaException, RemoteException
	{
		return 0;
	}

	public boolean setPassword(String name, String a, String b, boolean c) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean setUserUID(String name, String a, String b) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean deleteUser(String name, String a) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean deleteUser(String name, int a) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean deleteGroup(String name, int a) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean removeUserFromGroup(String name, int a, int b) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean changeGroupName(String name, int a, String b) throws PritaliaException, RemoteException
	{
		return false;
	}

	public boolean changeUserName(String name, String a, String b) throws PritaliaException, RemoteException
	{
		return false;
	}
}
