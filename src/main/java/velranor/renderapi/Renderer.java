/*
 * Holds the targets that Transformer's rewritten call sites invoke in place of four vanilla
 * rendering methods. Each one looks up the block's or item's renderer in RendererRegistry. When a
 * renderer is registered the work goes to it; otherwise the original method runs with the same
 * arguments, so unregistered content renders as before. The static renderType is set by code
 * injected into patched methods of RenderItem and RenderEntityItem and reset to UNKNOWN before
 * they return, so renderItem sees the context of the patched method currently running.
 */
package velranor.renderapi;

import velranor.renderapi.api.IBlockRenderer;
import velranor.renderapi.api.IItemRenderer;
import velranor.renderapi.api.ItemRenderType;
import velranor.renderapi.api.RendererRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.VertexBuffer;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class Renderer
{
	/**
	 * Starts as UNKNOWN; injected code sets it on entry to a patched method and sets it back to
	 * UNKNOWN before each return.
	 */
	public static ItemRenderType renderType = ItemRenderType.UNKNOWN;
	
	/**
	 * Called from code injected at the start of renderItemModel, with that method's transform
	 * type. For example, GROUND becomes ENTITY and FIXED becomes ITEMFRAME, while a constant not
	 * listed falls to default and leaves the previous value in place.
	 */
	public static void handleCameraType(ItemCameraTransforms.TransformType type)
	{
		switch (type)
		{
		case THIRD_PERSON_RIGHT_HAND: renderType = ItemRenderType.EQUIPPED_RIGHT; break;
		case THIRD_PERSON_LEFT_HAND: renderType = ItemRenderType.EQUIPPED_LEFT; break;
		case FIRST_PERSON_RIGHT_HAND: renderType = ItemRenderType.EQUIPPED_FIRST_PERSON_RIGHT; break;
		case FIRST_PERSON_LEFT_HAND: renderType = ItemRenderType.EQUIPPED_FIRST_PERSON_LEFT; break;
		case HEAD: renderType = ItemRenderType.HEAD; break;
		case GUI: renderType = ItemRenderType.GUI; break;
		case GROUND: renderType = ItemRenderType.ENTITY; break;
		case FIXED: renderType = ItemRenderType.ITEMFRAME; break;
		case NONE: renderType = ItemRenderType.UNKNOWN; break;
		default: break;
		}
	}
	
	public static boolean renderModelFlat(BlockModelRenderer modelRenderer, IBlockAccess blockAccess, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand)
	{
		Block block = state.func_177230_c();
		IBlockRenderer blockRenderer = RendererRegistry.getRendererForBlock(block);
		if (blockRenderer != null)
		{
			// Only a registered renderer gets the extended state for this position; the vanilla
			// fallback receives the state exactly as passed in.
			state = block.getExtendedState(state, blockAccess, pos);
			return blockRenderer.renderBlock(block, modelRenderer, blockAccess, model, state, pos, buffer, checkSides, rand, false);
		}
		else return modelRenderer.func_187497_c(blockAccess, model, state, pos, buffer, checkSides, rand);
	}
	
	/**
	 * Same lookup and fallback as renderModelFlat, but passes true as the last argument, so one
	 * renderBlock method serves both paths and tells them apart by that flag.
	 */
	public static boolean renderModelSmooth(BlockModelRenderer modelRenderer, IBlockAccess blockAccess, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand)
	{
		Block block = state.func_177230_c();
		IBlockRenderer blockRenderer = RendererRegistry.getRendererForBlock(block);
		if (blockRenderer != null)
		{
			state = block.getExtendedState(state, blockAccess, pos);
			return blockRenderer.renderBlock(block, modelRenderer, blockAccess, model, state, pos, buffer, checkSides, rand, true);
		}
		else return modelRenderer.func_187498_b(blockAccess, model, state, pos, buffer, checkSides, rand);
	}
	
	public static boolean shouldRenderItemIn3D(RenderItem renderItem, ItemStack stack)
	{
		// A null stack is reported as not 3D. For an ItemBlock the block's renderer decides, for
		// any other item the item's renderer decides, and with neither registered the vanilla
		// func_175050_a answers.
		if (stack == null) return false;
		else
		{
			Item item = stack.func_77973_b();
			if (item instanceof ItemBlock)
			{
				Block block = ((ItemBlock)item).func_179223_d();
				IBlockRenderer renderer = RendererRegistry.getRendererForBlock(block);
				return renderer == null ? renderItem.func_175050_a(stack) : renderer.render3DInv(renderItem, stack, block);
			}
			else
			{
				IItemRenderer renderer = RendererRegistry.getRendererForItem(item);
				return renderer == null ? renderItem.func_175050_a(stack) : renderer.render3DInv(renderItem, stack);
			}
		}
    }
	
	public static void renderItem(RenderItem renderItem, ItemStack stack, IBakedModel model)
	{
		if (stack != null)
		{
			Item item = stack.func_77973_b();
			if (item instanceof ItemBlock)
			{
				Block block = ((ItemBlock)item).func_179223_d();
				IBlockRenderer renderer = RendererRegistry.getRendererForBlock(block);
				// The renderer must also accept the current renderType through handeRenderType. A
				// renderer that declines it, or no renderer at all, leaves the stack to the
				// vanilla func_180454_a with the given model.
				if (renderer != null && renderer.handeRenderType(renderType)) renderer.renderItem(renderItem, stack, renderType, block);
				else renderItem.func_180454_a(stack, model);
			}
			else
			{
				IItemRenderer renderer = RendererRegistry.getRendererForItem(item);
				if (renderer != null && renderer.handeRenderType(renderType)) renderer.renderItem(renderItem, stack, renderType);
				else renderItem.func_180454_a(stack, model);
			}
		}
	}
}
