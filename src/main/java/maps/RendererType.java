/*
 * Two renderer choices, with LEGACY flagged by deprecation for callers.
 */
package maps;

public enum RendererType
{
	@Deprecated
	LEGACY,
	LATEST
}
