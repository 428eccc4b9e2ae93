/*
 * Wraps the platform Topics API in a suspend call. fetch builds a GetTopicsRequest, awaits
 * getTopics through a cancellable continuation and maps the reply into a TopicsResponse. Both
 * conversion steps are open to subclasses.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches device topics from `android.adservices.topics.TopicsManager`.
 */
abstract class TopicsBackend(
    val topicsManager: TopicsManager
) {

    open suspend fun fetch(request: TopicsRequest): TopicsResponse {

        val topicsRequest = buildRequest(request)

        // The executor runs callbacks directly on the delivering thread; the outcome receiver
        // resumes the coroutine with the response or throws its error.
        val result = suspendCancellableCoroutine<GetTopicsResponse> { cont ->

            topicsManager.getTopics(
                topicsRequest, { it.run() }, cont.asOutcomeReceiver()
            )

        }

        return toTopicsResult(result)

    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {

        return GetTopicsRequest.Builder()
            .build()

    }

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResponse {

        // Only plain topics are copied, one TopicInfo per platform topic; encryptedTopics is
        // always empty.
        return TopicsResponse(
            topics = response.topics.map {

                TopicInfo(
                    taxonomyVersion = it.taxonomyVersion,
                    modelVersion = it.modelVersion,
                    topicId = it.topicId
                )

            },
            encryptedTopics = emptyList()
        )

    }

}
