package resolution

/**
 * Marks what resolves SAM conversions.
 */
interface SamResolverProvider
