/* Stand-in for Minecraft (the host): a block's item. */
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item
{
	private final Block block;
	
	public ItemBlock(Block block)
	{
		super(block + " item");
		this.block = block;
	}
	
	public Block func_179223_d()
	{
		return block;
	}
}
