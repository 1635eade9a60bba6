/*
 * Pairs a refresh interval with the news article DTOs it accompanies.
 */
package com.solnoria.communication

import java.time.Duration

class NewsArticleRefreshResponse(val refreshInterval: Duration, val newsArticleDtos: List<NewsArticleDto>)
