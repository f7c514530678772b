/*
 * Constructor takes a provider, logger, registry and callback, but keeps none of them as
 * properties.
 */
package repository

import callback.CallbackWrapper
import java.util.logging.Logger
import parser.StorageProvider
import registry.Registry

class StorageRepository(provider: StorageProvider, logger: Logger, registry: Registry, callback: CallbackWrapper)
