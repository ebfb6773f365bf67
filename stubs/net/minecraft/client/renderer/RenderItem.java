/* Stand-in for Minecraft (the host): draws items; its drawing prints what it draws. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class RenderItem
{
	/**
	 * shouldRenderItemIn3D: here, a block's item is 3D.
	 */
	public boolean func_175050_a(ItemStack stack)
	{
		return stack.func_77973_b() instanceof ItemBlock;
	}
	
	/**
	 * renderItem
	 */
	public void func_180454_a(ItemStack stack, IBakedModel model)
	{
		System.out.println("game: draws " + stack.func_77973_b() + " from " + model);
	}
	
	/**
	 * renderItemModelIntoGUI
	 */
	public void func_184390_a(ItemStack stack, int x, int y, IBakedModel model)
	{
		this.func_180454_a(stack, model);
	}
	
	/**
	 * renderItemModel
	 */
	public void func_184394_a(ItemStack stack, IBakedModel model, ItemCameraTransforms.TransformType type, boolean leftHanded)
	{
		this.func_180454_a(stack, model);
	}
}
