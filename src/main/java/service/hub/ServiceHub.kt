/*
 * Resolves each feature module's service provider through RouterNavigator by a fixed route path
 * and hands it out as a nullable interface through one shared instance. Every getter first looks
 * in serviceCache under the interface's class name. On a miss it navigates to the route and stores
 * only a non-null result, so later calls skip routing. A failed lookup is not remembered, so the
 * next access tries the route again. The getters share nothing else and need no call order.
 */
package service.hub

import com.alibaba.android.arouter.facade.template.IProvider
import com.wz.platform.service.modules.AppModuleService
import com.wz.platform.service.modules.BaZiPanService
import com.wz.platform.service.modules.CompassService
import com.wz.platform.service.modules.HomeService
import com.wz.platform.service.modules.HouseService
import com.wz.platform.service.modules.BelneTorService
import com.wz.platform.service.modules.JiaJvService
import com.wz.platform.service.modules.ToolsService
import com.wz.platform.service.modules.VipService
import com.wz.platform.service.modules.ElreVanService

import router.RouterNavigator

/**
 * The private constructor leaves the companion's lazy instance as the only way to get a hub, so
 * every caller shares one cache.
 */
class ServiceHub private constructor() {

    /**
     * Keyed by the Java class name of the service interface. Only the getter for that interface
     * writes its key, which is why the cast on read matches the type stored.
     */
    private val serviceCache = hashMapOf<String, IProvider>()

    companion object {
        // Built on first access by the lazy delegate. @JvmStatic lets Java callers reach it as a
        // static member.
        @JvmStatic
        val instance: ServiceHub by lazy { ServiceHub() }

        // Java callers see this as hub(), which keeps it apart from the getter generated for
        // instance.
        @JvmName("hub")
        fun getInstance(): ServiceHub = instance
    }

    /**
     * Every getter below follows this shape: cache lookup, then route lookup, then caching only a
     * non-null service.
     */
    val appModuleService: AppModuleService?
        get() {
            val name = AppModuleService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                // Only this getter writes under this key, and it stores an AppModuleService, so
                // the cast matches what was cached.
                provider as AppModuleService
            } else {
                // A null here means the route gave no provider of this type; the caller gets null
                // and must handle it.
                val service = RouterNavigator.navigateTo<AppModuleService>("/app_elrevan/service")
                // Skipping the put on null leaves no entry, so the next access routes again
                // instead of returning a cached miss.
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same cache-then-route lookup, under the "/baziPan/service" route.
     */
    val baZiPanService: BaZiPanService?
        get() {
            val name = BaZiPanService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as BaZiPanService
            } else {
                val service = RouterNavigator.navigateTo<BaZiPanService>("/baziPan/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/compass/service".
     */
    val compassService: CompassService?
        get() {
            val name = CompassService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as CompassService
            } else {
                val service = RouterNavigator.navigateTo<CompassService>("/compass/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern via "/home/service"; the pay-finish list items call this getter when handling
     * clicks.
     */
    val homeService: HomeService?
        get() {
            val name = HomeService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as HomeService
            } else {
                val service = RouterNavigator.navigateTo<HomeService>("/home/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/house/service".
     */
    val houseService: HouseService?
        get() {
            val name = HouseService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as HouseService
            } else {
                val service = RouterNavigator.navigateTo<HouseService>("/house/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/belnetor/service".
     */
    val belneTorService: BelneTorService?
        get() {
            val name = BelneTorService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as BelneTorService
            } else {
                val service = RouterNavigator.navigateTo<BelneTorService>("/belnetor/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/jiajvfengshui/service".
     */
    val jiaJvService: JiaJvService?
        get() {
            val name = JiaJvService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as JiaJvService
            } else {
                val service = RouterNavigator.navigateTo<JiaJvService>("/jiajvfengshui/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/tools/service".
     */
    val toolsService: ToolsService?
        get() {
            val name = ToolsService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as ToolsService
            } else {
                val service = RouterNavigator.navigateTo<ToolsService>("/tools/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern, routed through "/vip/service".
     */
    val vipService: VipService?
        get() {
            val name = VipService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as VipService
            } else {
                val service = RouterNavigator.navigateTo<VipService>("/vip/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }

    /**
     * Same pattern via "/elrevan/service", which differs from the "/app_elrevan/service" route
     * used by appModuleService.
     */
    val elreVanService: ElreVanService?
        get() {
            val name = ElreVanService::class.java.name
            val provider = serviceCache[name]
            return if (provider != null) {
                provider as ElreVanService
            } else {
                val service = RouterNavigator.navigateTo<ElreVanService>("/elrevan/service")
                if (service != null) {
                    serviceCache[name] = service
                }
                service
            }
        }
}
