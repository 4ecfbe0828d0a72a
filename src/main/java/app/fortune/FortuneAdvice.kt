package app.fortune

/** Short advice lines of the month fortune guide, one list per aspect. */
object FortuneAdvice {
    val wealthAdvice = listOf(
        "本月财运起伏，看清流月财星，把握进财时机",
        "本月宜守不宜攻，看流月运势避开破财之日",
    )
    val careerAdvice = listOf(
        "本月事业有变动之象，看流月运势提前布局",
        "本月贵人运如何？看流月运势找准发力时机",
    )
    val loveAdvice = listOf(
        "本月感情运势有起伏，看流月运势把握缘分",
        "本月桃花何时到？看流月运势早知道",
    )
    val healthAdvice = listOf(
        "本月健康需留意，看流月运势提前防范",
        "本月作息宜规律，看流月运势知晓需注意的日子",
    )
}
