/*
 * Subclasses the home tab provider without adding or overriding anything.
 */
package payment

import app.home.paytabs.HomeTabs

class PaymentBaseConfig : HomeTabs.TabProvider()
