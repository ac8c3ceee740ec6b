// Stand-in for the developer IDE that loads the wizard: the holder of its model.
package com.pritalia.eclipse.core;

public class PritaliaModelManager
{
	private static final PritaliaModelManager instance = new PritaliaModelManager();
	private final PritaliaModel model = new PritaliaModel();

	public static PritaliaModelManager getPritaliaModelManager()
	{
		return instance;
	}

	public PritaliaModel getPritaliaModel()
	{
		return model;
	}
}
