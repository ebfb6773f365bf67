/* Stand-in for Minecraft (the host): an item, named for the game's output. */
package net.minecraft.item;

public class Item
{
	private final String name;
	
	public Item(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
