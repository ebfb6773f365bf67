/* Stand-in for Minecraft (the host): a block, named for the game's output. */
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class Block
{
	private final String name;
	
	public Block(String name)
	{
		this.name = name;
	}
	
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		return state;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
