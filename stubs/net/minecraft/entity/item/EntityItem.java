/* Stand-in for Minecraft (the host): an item lying on the ground, with the model baked for its stack. */
package net.minecraft.entity.item;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.item.ItemStack;

public class EntityItem
{
	public final ItemStack stack;
	public final IBakedModel model;
	
	public EntityItem(ItemStack stack, IBakedModel model)
	{
		this.stack = stack;
		this.model = model;
	}
}
