package com.nortevex.driver.datacenter.conctrol;

/**
 * Package-private and empty: it declares no fields and no methods.
 */
class DistriSiteControl$1 {}
