package velranor.renderapi.api;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.VertexBuffer;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Draws a block in the world and its item, in place of the block's model.
 */
public interface IBlockRenderer
{
	boolean renderBlock(Block block, BlockModelRenderer modelRenderer, IBlockAccess blockAccess, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand, boolean smooth);
	
	boolean render3DInv(RenderItem renderItem, ItemStack stack, Block block);
	
	/**
	 * Returning false leaves the block's item to the game for that type.
	 */
	boolean handeRenderType(ItemRenderType type);
	
	void renderItem(RenderItem renderItem, ItemStack stack, ItemRenderType type, Block block);
	
	/**
	 * Called before the texture map is stitched.
	 */
	void reloadIcons(TextureMap map);
	
	/**
	 * Called after the texture map is stitched.
	 */
	void reloadData(TextureMap map);
}
