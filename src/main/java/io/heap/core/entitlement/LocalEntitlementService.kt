/*
 * Answers whether an environment holds an entitlement, using entitlements from EntitlementProvider
 * implementations found through ServiceLoader. The map is built on the first hasEntitlement call
 * and reused after that, and Provider keeps one service so every getInstance caller shares that
 * map.
 */
package io.heap.core.entitlement

import entitlements.EntitlementChecker
import entitlements.EntitlementChecker.EntitlementCheckerFactory
import io.heap.core.entitlement.contract.EntitlementProvider
import io.heap.core.entitlement.model.Entitlement
import java.util.ServiceLoader
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class LocalEntitlementService : EntitlementChecker {
    private val entitlementMap: Map<String, List<Entitlement>> by lazy { loadEntitlements() }
    override fun hasEntitlement(
        environmentId: String,
        entitlement: Entitlement,
    ): Boolean {
        // An environment with no provider entry yields false rather than null.
        return entitlementMap[environmentId]?.contains(entitlement) ?: false
    }

    // Collects the entitlements of every registered EntitlementProvider, keyed by environment.
    private fun loadEntitlements(): Map<String, List<Entitlement>> {
        return runBlocking {
            // Provider discovery must finish within 10 seconds.
            withTimeout(10000L) {
                // If two providers report the same environment, the later one's list replaces the
                // earlier one.
                ServiceLoader.load(EntitlementProvider::class.java, javaClass.classLoader)?.associate {
                    it.environment to it.entitlements
                }
            }
        } ?: mapOf()
    }

    class Provider : EntitlementCheckerFactory {
        private val instance = LocalEntitlementService()
        override fun getInstance(): EntitlementChecker {
            return instance
        }
    }
}
