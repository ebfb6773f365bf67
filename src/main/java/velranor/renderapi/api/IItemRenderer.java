package velranor.renderapi.api;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;

/**
 * Draws an item in place of its model.
 */
public interface IItemRenderer
{
	boolean render3DInv(RenderItem renderItem, ItemStack stack);
	
	/**
	 * Returning false leaves the item to the game for that type.
	 */
	boolean handeRenderType(ItemRenderType type);
	
	void renderItem(RenderItem renderItem, ItemStack stack, ItemRenderType type);
	
	/**
	 * Called before the texture map is stitched.
	 */
	void reloadIcons(TextureMap map);
	
	/**
	 * Called after the texture map is stitched.
	 */
	void reloadData(TextureMap map);
}
