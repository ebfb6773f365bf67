package velranor.renderapi.api;

/**
 * Where an item is being drawn, as Renderer.renderType tells it to an item's renderer.
 */
public enum ItemRenderType
{
	UNKNOWN, EQUIPPED_RIGHT, EQUIPPED_LEFT, EQUIPPED_FIRST_PERSON_RIGHT, EQUIPPED_FIRST_PERSON_LEFT, HEAD, GUI, ENTITY, ITEMFRAME
}
