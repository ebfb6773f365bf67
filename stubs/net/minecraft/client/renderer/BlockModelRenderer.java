/* Stand-in for Minecraft (the host): draws block models; its drawing prints what it draws. */
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockModelRenderer
{
	/**
	 * How the game draws a block model: smooth when ambient occlusion is on, flat otherwise.
	 */
	public boolean renderModel(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand, boolean ambientOcclusion)
	{
		return ambientOcclusion ? this.func_187498_b(world, model, state, pos, buffer, checkSides, rand) : this.func_187497_c(world, model, state, pos, buffer, checkSides, rand);
	}
	
	/**
	 * renderModelFlat
	 */
	public boolean func_187497_c(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand)
	{
		System.out.println("game: draws " + state.func_177230_c() + " with flat lighting");
		return true;
	}
	
	/**
	 * renderModelSmooth
	 */
	public boolean func_187498_b(IBlockAccess world, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand)
	{
		System.out.println("game: draws " + state.func_177230_c() + " with smooth lighting");
		return true;
	}
}
