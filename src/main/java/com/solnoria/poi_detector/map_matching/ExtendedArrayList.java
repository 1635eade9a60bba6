package com.solnoria.poi_detector.map_matching;

import java.util.ArrayList;

/**
 * Lista estesa con supporto per operazioni sui dati classici
 *
 * @param <T> tipo di dato nella lista
 */
public class ExtendedArrayList<T> extends ArrayList<T>
{

    public ExtendedArrayList()
    {
        super();
    }

    public ExtendedArrayList(int capacity)
    {
        super(capacity);
    }


    /**
     * Permette di ottenere il primo elemento
     *
     * @return primo elemento
     * @throws IllegalStateException sequenza vuota
     */
    public T getFirst()
    {
        // An empty list throws IllegalStateException here rather than letting get(0) raise
        // IndexOutOfBoundsException.
        if(size() == 0)
        {
            throw new IllegalStateException("Empty sequence.");
        }

        return get(0);
    }

    /**
     * Permette di ottenere i primi N elementi
     *
     * @param n numero di elementi
     * @return lista di elementi
     */
    public ExtendedArrayList<T> takeFirst(int n)
    {
        if(size() < 0)
        {
            throw new IllegalStateException("Empty sequence.");
        }

        // A negative n makes the ArrayList constructor throw IllegalArgumentException before
        // anything is copied.
        ExtendedArrayList<T> list = new ExtendedArrayList<>(n);
        int counter = 0;
        // Copies the first min(n, size()) elements in order. With size 3 and n 5 the result holds
        // 3; with n 0 it is empty.
        while(counter < n && (counter + 1) <= size() && (counter + 1) <= n)
        {
            list.add(get(counter));
            counter++;
        }

        return list;
    }

    /**
     * Permette di ottenere l'ultimo elemento
     *
     * @return ultimo elemento
     * @throws IllegalStateException sequenza vuota
     */
    public T getLast()
    {
        if(size() == 0)
        {
            throw new IllegalStateException("Empty sequence.");
        }

        return get(size() - 1);
    }

    /**
     * Restituisce una copia della lista
     *
     * @return lista clonata
     */
    @Override
    public ExtendedArrayList<T> clone()
    {
        // This is a shallow copy: the new list is separate, but it holds the same element objects.
        ExtendedArrayList<T> list = new ExtendedArrayList<>(size());
        list.addAll(this);

        return list;
    }

}
