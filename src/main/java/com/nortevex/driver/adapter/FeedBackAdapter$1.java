package com.nortevex.driver.adapter;

/**
 * Declares no fields or methods, so it carries no state or behavior.
 */
class FeedBackAdapter$1 {
}
