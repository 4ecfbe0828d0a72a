/*
 * Keeps one long encoded text literal in a singleton object and returns it in decoded form through
 * StringDecoder.decode from oms.mmc.util, so callers never see the encoded form. No state is held
 * between calls and nothing is cached. Every call to getString decodes the whole literal again and
 * returns that result. getTipFallback does not read its type argument, so callers get null for
 * every tip type.
 */
package app.compass.store

import oms.mmc.util.StringDecoder

// Holds a bundled encoded text and returns it decoded.
object EncodedStrings {
    /**
     * The result comes entirely from StringDecoder.decode applied to the fixed literal below, so
     * every call passes the same input. There is no try or catch here, so any exception thrown by
     * the decoder reaches the caller unchanged. Because the decode runs again on each call,
     * callers that need the text more than once can keep the returned value instead of calling
     * again.
     */
    fun getString(): String {
        // The quoted pieces are joined with + into one string before decode receives it. The line
        // breaks between them add no characters, so the decoder's input is exactly the pieces
        // placed end to end in this order. Changing, reordering or dropping any piece changes that
        // input and therefore the decoded result.
        return StringDecoder.decode(
            "C4O8dU6eOi4Omj0UbxJzWZ3dkTGD/6h+T6kLlAzPxKPoLP24n+Vq3RgPvelR1eZql/nAT1Zh9MRm" +
                "RkZOMura5PxkSkkCj9eY3zdgJAMRg5tLDFOlMwyIMOlcTaJlBk5hajn/1Z4b+YD9q3daDOpj7uLm" +
                "IprlNOenPNWwsSVX/wIfYgtA7U0jVFoM6FHaQ4VeOOp7P+WZ6i4Eyz5J20RL6WB1DD6IZ+HwVhLR" +
                "t5qsBZFC1z/v7EopoMgq3verOxAsMwkAI5ZNCaQT8T4XAqQzQybu4HPvvGiazsRwYGMVHPO0kFZt" +
                "GAzy+PjE5KvU0Dv5ERhLGUNgpL4qXvHc/KTPOXpOIZaxQoM7GSMz/vUWdNN3CNMcSge6p2pjHIWM" +
                "w8elJBtTb+WHfuVXC/nnmNJY9WDik3toKxbRIkkS0TzqO2hPDiV8Mbt28E0uWgJJoZ+arpzZXjy3" +
                "Isfu6w6yc03ugrMvqRmretulUQg7HAUHCDbrgdDrv127q3rKPx4T69Z9F3ihR6LqjlEQNJKJQNnk" +
                "4nxlU8ibLJUWpRN1QpA6K39KaLAFNAk5tx9Lzj9hII5O7rWlh0yvJ2LIwpP7fMe6p7vxnzCvfNpB" +
                "+DEWjNOkPVxVGgXwFln037XdvJDAQFcjd/PXmq8nx1fgE4tDetDTCH7URMi0rHnb778z6N8oST/s" +
                "WudV1BSrQ30h+LZWwQ4vpFr7zAe66tuOMWz36c05xa47T8/3G02IewTlTWqX+vXUcpfTnsdjWjqS" +
                "eVKxM5oEVffZwWT3DYSl5DZLNfpA0fetvu5kiDICF2St1ke/xWquLTcTa+KJ/EpDLBV95aqBTaM7" +
                "BGVEwet5RUUCvvkFzMyGmgpl0lPh/3JlIk5KhvvZpAEqz36Vsb9df276vbRamWc/eZYSv0R7kNDd" +
                "fruTsGk7pf/Md6p/+9LS7tiqFbB7ybu9Y+Cj0LkKjHlpXoALMTAPV8ckNEuIM88o6iTNGRl3q7pr" +
                "CN49/GXXWDCbV9hI2hpHxOkjRxuyxKZIAimUsJOC5qXI59Cq0Js+BFqp+QbUlW5nm8AsRpd0k5CI" +
                "CBIa4/6y9cr8E/NrMpZ7ghn5Tf9A+7CitbBDcRZ5ou5mcUG3/edZTIbL3n+Ur6E/zYL0QL7D+2VM" +
                "yFRoSYKeFanfKXWxUwD30WlZ+tb8sTOimc2dP/ojT/RGshC3+mH/F+BAH9hOoR8aHD+StHILftg0" +
                "yo3mvyRZpyDIjOHcozdZNpyZFlh75Gb5GIkxLoxEohcR1M6hZX9HO729K/qBAW+GD46xYA56csq9" +
                "SsJ2XF/b86UKLebD7BtPi6kjRbCKfhMonTlm2HedFZaiPda9ZEeLr/DbNTk+8Igql4nna6ixbKDp" +
                "KiHi3kUXqk8OZdW78VYH/eL06J/+TWlS8NuOsQAOhcAhkrRw7UBBBpUQA0K7t1nuOoB7twyB0JOA" +
                "WbP9p7SefyCAAxgLfUdPTFIOmVyDeLghgEyKHMHMU6MmZuF8XhuoPS1GXAwchZAgXtKkhD7C5pV+" +
                "0YCoEa/vfVlZ0JRwbS4aGSyjQjW35PLxGsqPM60UNzD1PReNPmRFkXZL4a7T2l3uAHqdMcyon02P" +
                "zr5ozpMmED1bytsgb0jTHzYukNlCoawWZfVm1Qn+hVeZmrRQWbHs/SmQL846/uryP+3H3vxHTI0o" +
                "esaiy+DenEkcOlNkEDsUM/NLU5ydGoZ9Nlin2TuuxvFtp46o5MW7XIhOchyJsCm70gRykJ99nUSn" +
                "VbJiNbWc//QQhbdWVGbXN2NQkTss/B0y1HRFqwwKzpjlTfxQ3gSW0TKXk38Fq+KisCrMpvahLXfC" +
                "WyfBOzD0NuuSpVhom+lzK5wqU3SdaSjGmsTGbW1D8bXx/GC5S0dyCt0jLUjZNHzYbHQyO14OnUho" +
                "+5uCqwWv/C23W9RRajpPgDfAKlW9Noc8O3grof9YhNyMKrzK+vmKawnSlswH6oIcHQaoDw2P92hf" +
                "H2zQZ8Ic6arHidknHqLEg6rq/DUuwyDVCKDGHAIs4KlmRum4lx9Gn4jXk4wwOLcSuSZ0goyWngf2" +
                "A6GU2S3zK2xqpSGHDA8MUAPsIdyKDDd55t0IK/jxAg7DH92oN4hL/C4lPHkPc8796sAw+oIHXDjc" +
                "eJ8CFMhaWuuuYTlQSYT+aZTy1HZ1bPQ8A6JGEJXQXN7XI487mYNhuia4HBDrnEBx4Ek0yWJJuWhN" +
                "3mYRR6L2N29TXabRxVeClJvtogs7srBqa4rdJ+EXidqzvDwB39/4KB7y6eYF92e80wRy4VMwjdi/" +
                "f3YciEuY8gJQ7JkcIbXU8pGeB4LyHneAyMa+PnwT/9MAdw0PYAOQC8l29iAVdGap4T0yV/d14/i0" +
                "eSD2tqRXvz3ty9h1Zn/O4xB3JJehId8n2v+rgCMJKIXjfFuSY875Apy3eglvbskPklwlo7qXp7m4" +
                "EM+sjm1talXxdVCwPF53S4chbsLQniYlWfT/iP3i9p99ps03NrQHPoHoXcCpNrWR5sYorJ5yEUTG" +
                "yYCujkwDjq77t79G5ILu/p76JOBhLlkefO1+HdnSFaPyPD2HIh4FDGFbO4Qy2TjJKlqDKH/2DYDj" +
                "Pc+NqGDmV3A1vgtXopiQ1RTmZ0wfVFTC935kFTlWisxV4ew7AEp90IDU/a8JoI+XwJFcDAgvwXFp" +
                "m/RdcGVR022zVarD9c3krrnKsCIVtliBtDu7Nq+n8UJChi+mzeBKA2EFzlgW6rlXmjQFLoFDEvyv" +
                "44EMD+6N0vlnRFx2AGPeZ54QTX6GbDGb1VqqKKmgDo1n72BaWEVg5Cu6UiEqyinv04UaBh1e5RZA" +
                "JYcwNODEjP9r7VKsEJZFMOkHV7UUapka81RGkQBJILjZnAawNne/dyVxMk3THTW8IoT8sUuQntAE" +
                "2o9+PO4UeFOSSfzBSP3SZ52UC3VLEtXiCYWQITQ3B7Dbo66XmYra4cMadkkugoNiclHlO5tkLgge" +
                "5QFOA4j3Mur7zXWVjYebQAGXCgvNgisfgpGvqZNxjHg/G4LprCvFn4fwSdzrjqAcoKNttnnutXNR" +
                "ok7Xpl+8Hmp9pZJ1j+KTre/n2I3eykX7IEgHg024fBtLukrE9yYHwSnskRW4I53CkMWdZT3XN2li" +
                "eBj5vpUbmlYpvejbIk6TyzdEAqXULPCE8jl3xM3WEjd1P2YVZWZEDPzM/Qv8UNXfcgHz3AMtVD9g" +
                "bVE4KTaIPb9MSo1oe4mcId8Svo7qhori3o0DoOlkeGZ+jPKudMyaQhcYkkGRJ2h7QmPfwyQP1EGl" +
                "s+V7DZe+IX1pDSUSSjZeTgKbIxP9BZdQd4MQXcZmqgx5irVSnJKZVUnLVaX4QOxXwLT6cL7k4XWG" +
                "3Bhq66HDYTix3ksdU1pLzG4Z9Hm0iKrTmizDD2HMr/rV6ZV5zysOQEPGg7/A37MygH6FFkBtQ8Kv" +
                "yoSNZjhDUPaadXz07x1RaCKUU/Mlu3s/WvDaW/z3edLMwDnG2y59dW8ciwXKhTlg168+EAmbia4L" +
                "T9615IFiJfRpaor5jM0Xqx47AZgW4VFg28qtBVVbT6HYD59rvGLkxH6cFLR9ODyHhLNFMOB6oo0E" +
                "yz45cT2K2VLfh1PxFhReyl3rpzilMNAOEnaICw3bQ33Ov0X9bj7zWBVyPnarM6hOmU75N3QT2MDP" +
                "a9VHi9mlCdgl3JiXdjZY8WK2h9QuebVZy2woyeEO8w9Z9L/hvE7HNu1dW5l/JLGNNLwZHsYyrmJX" +
                "SMN+EWQ4o5/UI3VMhAMPzYGDZiibWLzotUmtZVOujpmu7i+0U2O1oWcwzls8ZpdyPApeYUJLjLER" +
                "w44uWgGnv69vjTsy8g7Pe+DqRJeM9FP2X8Sbad/8tQyCe4S4Tobu9gVEszD8q16kgFI+9vJz8yVa" +
                "yq0DuAL1/Wb6Psn0gkBkcuuU61oIuL0LEZvK9TdG9v1gU204nXTb577un/OEmOdknf0XXYrvtF8b" +
                "q86j/qE0FkbP9+pyX2nmINMif4piObqSuuNBS8PPQ1f6n8ps640u7dxXRi7MvgVpr19kI1krni2t" +
                "npy7WRdQimmEyRoVcjsoWAWsY7s2/IlZSuF6CHGsr1V5V45Jip/lRBz1uQkLjVkYqAXEjR579HyK" +
                "8p7Qa0cpDj6qLP4tnJGeXMrhErN+ZLPXT/3WNwNY68j5rwP73pmqhqBqEqN55q3F/C9OzvjiLJNs" +
                "3F2eebOv7s3Voy7WeoDAxtyLzr0v+Ap4T2yjs8z20HlEFHcMnLp6lmwwyNyFu4H+bf/UtGHI5qcB" +
                "EuKLgqBbivirJ/5NgR/Ikxfvx2otBumAqJPYlmUW4FPeZrIOpsFLRbeE4rzrynn4Qh/bSAcAp7yS" +
                "IIl8daNPQlsqnMHgGiu813I1j2t4VPghEV9ilCmZxgN6l27dkkXKtdpbzv1e5KFbjGW3Tg+OMdxq" +
                "J4Wc1ReA4lum3qF6cjkFoW2337mvOGYdPtg9sQ4qh1ByO73ZuZt7/xVHbWbcv0vowjLtU0QQ7B6V" +
                "thzzS1Ugu+5mVNR71ogoSh7lFLqwm2XKzT8QZ954HFk6/GbuY0PYlkYF6v5V30bIkY3DlAA6xgHS" +
                "DJMC1PwSfJWDEUO+EoIul3DR11+pygmcLCMxo5IhWf/bRGtS0+3BU1rk8mYO3Mn3NeQ+eN5+vDQN" +
                "omTuVoZ/7jsKvUMOkuY/C8UatP7qPgJpvn5N84vagaSaEvsJ4FOc0FmLyKFoCwS6rt3w1VvLNDnr" +
                "GCD7/BCDXUZBFFcAGBOqtFla9141bmabfdw8fUQYUcSP48V26+xMMXWggJyApl5eRnpneWCn7+CO" +
                "4WtmvOm+/DB+fdGizxbNkuOTlTfHLZqnwDPUVnj+UznMidS7wGdHQ1VKVSKPjR0RgWFCWeMbK2Qz" +
                "W5klOJvgmCk8vejo3wnkd+5zxhU3QhMu/YSYPx/35HstCEUFPIvpClGtk/E+fGyEtszMpRFHGGZQ" +
                "jOnigstdCozzlxZjv0E5S238yP1nKu0YtNiXRxLNn7MAU0UEQTHUjRbq/fLWOim0RKRFarNaAt4A" +
                "f8Ix+wghSqjM3oKTIEUHtUV5dWLfPqNwYr1gNTXECJF4CVu02Uq2BipDnZyCHngOyTlCW3qDwE3b" +
                "oIDKXNkYayw6mX5JEq5MUDFXwnrQuua/0gyLmQKljaeGnciiENY+EIfvgwMhTVZhDS8L9WV/hRSW" +
                "XTHTJlCAuWvTteKMjIzP5NChrB0bzN4M4dc0YmR2oDOdl6CcXrbm23K9mGaRARjoSitJJKnNSQ6J" +
                "i2pqXg/JQhhiE1YzMwCTIZlYDQEnh7+K2+GSHH0zYIAZxJpxRwqFzPehOCzq9+f/5/8hb8Lil5j0" +
                "eSyRPlpTB7g59tnhHMhbYyfUfIfpkdXWi2sTh0d6Fwos76q0m5u/5qSd2GVk5Bm1OOD0INSRD43t" +
                "W7+UwGTzLDeKV4cqrc3VTm24WPoBI4sWHPvXrozPzj8SW09uYpd6j3zxsgS9MDt5K+MEZ3tLOi7g" +
                "pfzrLbXlvf7VeneNunpVOr4sHCkkJICx9UkxjdvB6v2pLjJMJWq5cc2Sg1GRtjt/gVHFPlGcR9lf" +
                "XdhhJGUBgLA5dLAwyQW9s2jXC0iB6+ggYhLg1eovDef9ByEFMZgaSwQP4ivAh9n3tg5GwBdATEma" +
                "VJjzsZome+jjEEuNIz2dC85pi+QpWylsOHVEgTAR9XyYiVtquW2E4JBuxZQ1LXm6sHtdRc1VpJT0" +
                "ZbB/kuotjXLhvkKPiaW1idC69nQXNUhMmERaVu0HIvbm/qZ0JdWJvkeN9F0jUUdUIN2sRwh+vNfU" +
                "GHngY6Nfjsy9i3DQZkzAf7uQh31Y8TtBAM2W30dYkzHy3NWM64oMuGvz+dUvTcRrmaEr+07/2SJK" +
                "WyyTJIImNrTgelx3eVdjLGuQLSfotqPZH3Wej4n22BG3JCDPDWKmVzhkscIs47jPrtzbHJ0MrQh9" +
                "pLbkDWtR+7WH+OLtYHJMxT9aMKVH6w2IY3BuSSwGmnkSKSQijbiWrCb/yj5LQlJUJwBIahUIf8V6" +
                "bXyK5v1yhnMWQPjRLlHo9FbuI/1A+0X5y7HWkH9LMIf1u74uN1hlKnT2wfYH14uzPPxPtasy/wxS" +
                "BMFpB+OpMJ6dsvxuy45zdOMBQFp5j+SQ+v6M7Ug9jQyOkJVPodQSQuhO5bNxlsBFm3bp4E7MyWR7" +
                "WfGn8q4iymyDOSNYnVUGn/i2Xx9wdxQH9z4aB1YnUFmq6KeU3LeYbtWF1yqe6I6NyC7TAFn0OJgp" +
                "Td6RIEO2SgNCf/Mcxy/oknY/vLTzF2IAUWv5L/8t3MljsBZCDfG9X6/9xwQ22rBzUBhqGuV3nG9s" +
                "FnFguBvy/G0AOs6sEoqgW/Bhjh0wfGqFZlhJgMoHMR4kNz3HICbIYeg3LWMVJnJy9SspNs2EE88C" +
                "I7ncF6CjRtw0vEq/m/G7p7Piy5wbHEU/3ZhcUfs0rTFObq6fE1QFDoQwSKOhND2klOWyva1b6oZx" +
                "U0QnysOqQcnooGXGzBBOp8iY6FuxpTT+UO7E05Z9XOEdAZV/qRg/r+cHROOqBIUfYSf2P7cxWfbQ" +
                "bR13rJiNo+4h+pNqC+yrPAJRZVy390BiOK79KtFAODNIllWpyQYIgou4pp3Ut7q1kN5bWeQCxZSn" +
                "/AnOaI22cceLRgxLZrf6ShuirB3TTfQRGtQG//16T9W5aPnnEA0oaM3BpSYo6Bx7XpSH7Q0WH8uM" +
                "GTCcbQAl88j4OYCXuz4SrinsQogrc2P0RUrhw02IymT5Ia6Vx/kHFceAziDXhY8q5k0z+7j1053C" +
                "E2+hCqkkPvgDUBCELuT2JOdy2F1AGCYnler1AOPxClDrRvCncKAskl4kjbJd4S+fi53yzIp7Pw5d" +
                "jXTmp5RDYN/qDYxGrd0tKhtILa+Xmj0vzujjOmcp+ffu829qyTwzVYJfky5Wqq1Mkx3nfkI6/J7w" +
                "PEiNnz2THVxoWIPgKHcut85K0eanTEDBRRc7Zsutev7KAZbDlx2ftOQfwKkZRFPI/J+eIQlmUkpx" +
                "HWeHaYq2ZpcbhNMEzYvfRVXD0TWXhQ1hoBx+8/cqVs2zGgTjLADWBlbxxglyR6sGdaFIZu3HXYEs" +
                "5keEwAu4gu2dxduO+Gbvjug+4JSz5hTwKyCl3Zb2VCKI+QPpW+T0QoUlPbLH8856su7MF0metaSz" +
                "izY7XNBESPPuU1JAlkKnpVRahNUY2+mONRSsiy33mWhX++r6ihg/yBoB3bk9nnNZXtpkgYqGTrKF" +
                "0naRMU0mI02Gi+YB/S8SXlAeyakXEO2h/HqCn6UgdEbKodZg/ndwssj0ih2AhmV6zHo4tLoOdMh3" +
                "VaV/LuKS6etn7mw65aTueA7V8ItbLhLXp+PDDQ696F/KShuqqVP30LzZgKeTX/a6FOva8ZOa5yU7" +
                "n/C7GiGG8qZWrQotpXPFDgaUnAB3KVOPmBKojWKxfr9pGYEAPfrTncpZkIllS2plErUIgMJM1P6X" +
                "+m51MX41n/WeRHaSaCo355pY6SEqg69yVYnSDa1if21uBrqlMNjUiThKR+z5YIkMJaE2cE4iNMy5" +
                "fsFJFkggJZKrzlXTOCEtEMvTSk1D0FFYatYNJiz8uk1TllLEcA/gqiLRGGF1Ml+6g21mbHFDSzCk" +
                "RCxvoUEQxUCQ6TKooe5kdnSMfpvW+FTPeIFXz94Pumnq4MiIjSor6xepQWxZeJjXtsBSdztbi642" +
                "aXNY/rr2DML/4uXTRBXyfSeYcR6QMBNRV/wd6t1Q2Lvg1wg3pLwEFI7u12ZvDpdoIuFpQnxrJ78h" +
                "h8FQYpGzsEe+ZTn38tCXvB+1+JZdTLnyJZ3ZlJ/g82KNG8B6vsdLENMDKEZ/yAkGtaHj10G0+sCl" +
                "cN73tuCB+e+rF3YsjVogBIMzPfirDTtWVKgBM4ZEFXj8rMoOb9rESJqQtuOVO01V9amS1ieH05mQ" +
                "O/jbXp+vSfoi0VuBaQwKE61JszZcQWsfcCQbvYPhgdyrhkX9EHt4OFmlyyLnmhQC6IUUfkSF1Jr6" +
                "LvQlf8equ/FLP35z/kMLz+Q14WNvJTJTho5gyBD9f60f5GjMQjm3QtaKsmd+dWVaBBzNwm93x7a0" +
                "AaWR2s7Z0MVaW82OvCgQJVXNeiawh6PdAagx7tcZng20/jrkxiSaVm0yPSnPjeCaEVa8CJKYDG28" +
                "jKocboEXSyPwHBaccaocQfkc+IiAK2WgMqucLDINig5HJxv0fTvPNpMgAo7InLdEz+RiuQtA9ado" +
                "noq2Q8eVMvOUwSLH4UcL5ROPV/0XNtUHgV22S4G93AX7Ime2k42nTss/TvxdAoMf0niUSgyEPmyQ" +
                "S1jqkhP2AWuL/gY/wxBBJ/Tq5/kL9hIxn+ZzQMoS3nzAqzWRFEx3f6wp+lFOzakYR3t4nhHg5/sS" +
                "kFImU0SAwfCtW+O1bF4n4GbrlVvpdvRQWzzk+R1a5RRy9HkwcLbWmIadKl6X+AjAPjQa31Y1+/GM" +
                "IwubKs5LgbZ77smYezMCk/OR4mAxgM4tHMrAC6BtuPqWCAvRe9ft+MCJV5S24neVvEGQPk7EEFuL" +
                "HN0+gouNQwhUHaRlM5TTgNpCJaYnWZRJATK6qKdiS+QNIsVqEe3xfwKE609eKhVXgxLvujtvJlIA" +
                "P0LMeVpZyVTXucxlA6+Nh5quJfjho9RpkJ1aB35rqD4HJnVVc4IDX80HbKvvFAP3rM8iI8LMxLkt" +
                "YCA1/gxuyCvrffATIjAJfvbN1r75AO6oU+opnjH3XPdTtk7RnpS8gad4acFibJPToXnHXTSRuC/u" +
                "bKAlCz//aUInVpKOGAZyxTjdJ2mGHNLNkTpf0Uw1FWqY6gmdTo8qTLr/sg1RATTfiFiU48q+ZdB6" +
                "eLEIIzv5da3A8koYdQQBBT4490FbaRiYc7UglEnJLvn/785+cNhdZ4Sykt9QCxbkV6bK2CEZA0gx" +
                "sV5fEnJIua2uWrjdZajUZsveYeHEeb73Yt1NSDpfALb3ZRa88b11EIib3wnTURqgkHTnk2PFDriT" +
                "dd3Zjg6+41cMc4IDJSv7adwmrJO9jXyZzte8EC2DWO07PstRo/dY1ZgGvHjpwZR3/YFVWgOYGN08" +
                "we+rQy1ReEgJEoMGzQrFw4Ip1QWbhvE0lic+Jt5QHqKQuZZ9S9XVe18va+MLY+5KVC8mDNrciak+" +
                "jGeQtUthNBZDePaGzCCIGT8l7DcZMagnoSsdpW/X8X19mSpTzIBhr3fTdsYY7rx7CKi7HO13Gftx" +
                "XfaDC1gOTc550Kg0rAyw8GLOnjGGVrvR09+eAXVmhFfc6Zm3/E9OhA/3GsrW2xyU24g8eJjY+dVV" +
                "5bkjiH4j2YmdCt7bZCi3rNdClkIZ5tsz1TGFBUeks9Fe8FNOeUPwcyrwe4bB63GdJexqeu7dwgF7" +
                "Nrz5DoGFDvO7VY7w+lqwmus7NnO+v3nAzmdNe0wB1sjcZK7VpSWYBqQVj+q59vNxxNsFqudq31ba" +
                "WZHPklnnmvCWxnmafYBThBloOiyEoYD3GU3ypR7WcfLoVPHxRMe5bMip75QubIxgNLmo33goxiI8" +
                "lN7I5UGB+WMnkG0yfsj3WElxIZsdNQSFILyPvLOKNMsHrtFQuKGvMmBRiAZfuK3wncoYxu8phW8T" +
                "InS9TUOFxcOlkiGGmcEn4IC8pNW9NouD5oI7t+be5n/9LREBTu4Az0R3sjmFUejHcAmJsn2/wBS9" +
                "6lN9MpSRtkkiSf65ZaDt6IAPmG6ogmoLL/LH8MIKYAPF0o1/CMVzF/JR5KuFf41g0kBGrO5O7f9f" +
                "Kah00DrPOMGm/WHEWzkdC5trMa/TtgeOypS5qHSlg1PKxt0xukd3P+mHtiX1qPgxGXd85xC1L4Rp" +
                "FLRdEEwNM9yu1XuUTgotETyZ+OlY/euyhgi0tvHjqr+/95XU0Wu7jheg+agpVdrobge0g5KovXYH" +
                "d/REfH4NAT9td5HgFnZqGBNK3ymX9y++JDnv4uDGdkHJaty9HPYFZxhNbd7L3YqOtX47Bw9zOgEe" +
                "O3lF/SozzG4Objyza4se9S/Uuq5myGxf1/7bx127e3JkhrnMP7rcFm0UN4IJ/k7IAhVmtZHk9XTL" +
                "2fEH/3J1TlU0K6iVqJJ6WEKfxIZreEEQnAzKfCUA8xD/HrhrbZRXRu3HayCo1RL1c2VqS7MQ3I2q" +
                "AAEZ7b8zc89Z1GkGSwp3d7r3i68yVoyA8mbrFilYj49gKYdtcKjHGLxmZrIgwsHwQNmtrRdZxaLG" +
                "Rliud1RrHFWemd56Kg4dAPGUrgkFVeH0CNqpG8L066XltksjfrbLuEFSLzTqLtI5ib7IPzI+Sd7G" +
                "8EnhQGPUZx+0yx9XRDXb0PzjiMww+mgcYTjTxQYDdaGQ/Q8yqRTapDuWJDMRYH3BKadJBtJMF7BL" +
                "/r2ikaJpG2+5mnjDNKBKJLZpMi8xNASKD2iO7t67YGGER1pCy13aIEhZ78Ueb0BQ+udjdlypLafV" +
                "L7VY+C8QYaLMDDhh1EpoXiOHlpxWhzQhbwguJZlbXk6MmiNXjxmOFeLXc8Nh0pb9e/ig1oWOhfPj" +
                "DeKMqD3WQB38DtQ1UqmQbnCIy0WsO/gVyhVv5c2F4apzqBDxZYJ4IzkwGTOXCoUlrRIa9iIRGKpY" +
                "VPWkF93ObDEXJ4gcdTwqzIfxuX1Vyd5cGik+ppdMmrte+HOz18Mil+iKnRYBe03pjloFWoA5eMaV" +
                "ozvYP7RAhFdUDZkQNt3NdB3/nCMb/mGMZneOSVj4f3tRU2jOlBn1n0zCQCS2yxY8sLJL6Oq3N2j5" +
                "1qrMffVPwjqkAGhd+0B5asu6tCILiYK7nZdm64B10ISK2va4DjiSjm6clzI2n7xsc1XvTPpXVw05" +
                "FfPR8z3SDWBBCnTR8zmWp2SbsiwXlAsrI3lr73mQttqgUPCWoLQ/axbc+qWmXWap9pg2KqYton+W" +
                "rexsd4G2OnVdAvVkVUYNrdj4Tcf+IcHWZu7VGOFpSGsXxFG89F1m/X8UNeTfDfVNMpE8r+4HjZzs" +
                "RTYUSysGXEnJ0Kxm6hpNQPgWFMQXib0Idld+9EjU63HFlflAca9BI655G4K0+2hgBz7Wc9XmQxk7" +
                "9qhMvbw9A/uiT/6prYN/7cVfMyb50GY4LGl2XE4nEGGtCDAAEvXcy3HP/MxVh2dxPdX0QS7D3cQL" +
                "JMO6HqbEhN6IfzfNv8AeQjRoAwmYAlf8FyaopcwmxPwL5Q2loSc5UqZmQI/MdBoKPQVhEp6WUrEq" +
                "3XyeuSzDH054Ukl5jS+MCS8t5s3vFTaPEsI3uxRqZY3AyYX0hLeRleJP6izUFdfjYyZh6HkEfFtB" +
                "+Nt4Al4wcCstQCnX40s4XpVe3Pk3xe1wmYBC1NthJNGHNOGjitHuE1r1UpGvO6JqoiB8wE7RXvAy" +
                "Opbq29gbp03xBkFgsn0xWhaQNNf/UINUvRomlc6dAbVIFXLywkCDJk/V+f9K/8Xyr5QBASHBIGXr" +
                "rJ367384qnYpA1vhFCiDO82HId9Q9bzcCNDL/EOmmdw7UqxuH9eQRikNLrwLQ74yqU1oT9iZ2Ovb" +
                "Vx+LBhUvBGDiWc4vlU7+JjTg9LEH+Sot4fw6v+4SZf+CV6W1KxfayO83Wf6v1ANyaPQyQhvHlDvI" +
                "mdvKeAYtPmIv5Hb8Q8AhHfz5usk3IGNjyWWlgAzCUUW4SLkhCcZzct4bMXxPBe1HVvhgDq39oSOu" +
                "rE5MBdRX+I1eXstNKbA8l8pMeyGiYruFBxGiSxO0U5bkfLCWMvNjeO724ho03a9nh40KQtkQDV3S" +
                "H2K0ycgLxb3HzNF4Nl/WwqXXOMHRW1TcZO0oM0JiSR20o9z59e3Lnx/oUJUEnhGcOT0D8viRWczI" +
                "MK8ebJ8UhSLGl8zR4YKmi+ATJ4UdMZyNgBYPZ+HFG9+qx5X9AiJbX5V4MQVIne6uICDPghuOyBJK" +
                "rzbVp4oLcRl2ehENMYrLu0yf/HzZgNle1XURm/W1/aJZw7QvRpFXjwEKFStwZfuUHE3eA3RNWMWs" +
                "cSp61bedqZ81/PYxsW5TqS6mHBIP9NEZZnjyeXWswKJp75kOcyLA9iT5uigrbFlA4Jw14B1QMYu4" +
                "CwVwS0ESaEHdnCLxLAcX0Zqe4K7Kz/qMQuqgA9bOOe2TjKk3W/4jaNzaBM7CTKuozChYY6ZADHI0" +
                "/hmq4e41DaNJ/6sPcn3Ds0OKWB1KxWYz/EDZqXqwpIg/OqYqugRt4m+WuAWdfNuTAZObBHG7X9IP" +
                "u3jzBQ6sPiK2vo2p/pVP7GIY1aZk2nWiPWgeZlAwZ2mMBsTu7HFRTS2bgoYwYFnQIjje1KWSwG8r" +
                "q2c8w5iGi9dbSyOsK2aGX29fH37smKQAZDEgrxPJn0HC6fnGB7BVAku/0qtOOA6DWFhYaayy7auK" +
                "SBuyP1aCirizrlM4BxACZf43iwxJSezus/s3qbGbyWj3s+XCjT+dnkbDz3SD15MeaZmCsXmtl5fF" +
                "ZRDufreoSAR9DoHubMKw9u4+o79JdbKPrKoAw8SW1Z2QPc9bpWxtDVFg+tPmzlAjVd4PrDepwpqY" +
                "tiNg4z+FgkGnAxvMFY61XEgl44/nRzNHRVYVYkeDn59QVt/G4xTJWCoB5TZur0WadmEsOYh1IktL" +
                "Q9wAamTOsNOnTWkOj/DW5x1WM8FKp1qUql3HcA4WA7lfk5H2NnkQGCzbQhzU4rjXxWwneAvoNIE4" +
                "oHuhvV18EZm3sNXYS25tCT+zsMVxWs289EawFvy9nKsKSJ3v2CD9GpfgpJgplQ8w464t8AW3N/RP" +
                "Wuv8xX5rNe9tXk5Q+8LU0TjeqMSNjHxZMJA9lV8A2LPT3N0058KCpR1IMVnsk3kw7nhHmZiTnQOJ" +
                "a9yDX2s0qQF+h4oMMSLJmd1E5KzhIrxbxwUZTuYYbyHpVIME0lHuYmPUZWLumGsGudK/y23B8bVv" +
                "iPlIn5pacWqLc+UtExxri/GlJJa2tP+VrmWySgrgkB/IVUujyTUZEbxW+bKM9MMEHqmIDfixbODI" +
                "6NcEyI4KC0zTCTvgbyHvL34ZC2iJ2LE5DIKkOojpSRyduhD6pVI3xV6MuwXQuVsXnW2HgzTAU32w" +
                "XaddGb7Pjc6NM40aBvdzyq01cUNJtWGdJ91jkHxbKHEYUGFX6vdm7s1AxFwdUZjuQ+WxkbrcUnuw" +
                "tXrMlDD4nG/WCq54r/rIvr8ULKszLdjpnEhxN4H+eKbAf8BkQuYFTQjcyoqbgMQlMXYcklDs+Q2X" +
                "YbO1KpffGQ6wdlujP4q4ppiGaQlu0WoAGOuWOORCxRmGfADZPTHKVLHMRQBdAaLqB/s77mMKhGa3" +
                "xYTn3+r1zbxRoM3J3su0WYnvPSWRGMmm4gp4fNi6YLxeJA4LwwQ3BUrAB94eGnVzC2ThxFoo0aYd" +
                "26u+hRqU1HFXYNFTBw2+cxuDXmYtMnDtEaqf1yQUfyiZFgGmSJmSHpfkM/oe42mhhwklaAvJ8BtX" +
                "Eqund6jvxAt6Z0icZNFYZ9QLaOT3WMyY7KEKZwcx2uA="
        )
    }

    /** The bundled fallback of a tip type's rules: none is bundled in this tree. */
    fun getTipFallback(type: String): String? = null
}
